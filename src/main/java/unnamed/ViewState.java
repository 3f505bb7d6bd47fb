package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain holder of loosely typed values with no behaviour of its own.
 */
public final class ViewState {
	public Payload payload;
	public ArrayList list;
	public HashMap map;
	public Object data;
}
