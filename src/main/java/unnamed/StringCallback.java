/*
 * Callback pair for an operation that ends with either a response body string or an error message.
 */
package unnamed;

public interface StringCallback {
	void onSuccess(String responseBody);
	void onFailure(String errorMessage);
}
