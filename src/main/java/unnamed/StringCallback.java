package unnamed;

/**
 * Outcome of a request that yields a string body.
 */
public interface StringCallback {
	void onSuccess(String reponseBody);
	void onFailure(String errorMessage);
}
