/*
 * Same parsing as the video detail callback, but writes comefrom, posttime and content into the
 * ShowMainView's item and reports 1011 or 1012 through it.
 */
package unnamed;

import org.json.JSONObject;

class JsonNewsCallback implements StringCallback
{
    final ShowMainView host;
    
    JsonNewsCallback(final ShowMainView host) {
        super();
        this.host = host;
    }
    
    @Override
    public void onSuccess(final String s) {
        try {
            // The order of the two swaps matters: done the other way round, the new double quotes
            // would be turned into single quotes too.
            final JSONObject json = new JSONObject(s.replaceAll("\"", "'").replaceAll("\\|", "\""));
            if (json != null) {
                this.host.item.setChannelKeyword(json.getString("comefrom"));
                this.host.item.setChannelCode(json.getString("posttime"));
                this.host.item.setChannelBanner(json.getString("content"));
            }
            this.host.sendWhat(1011);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.host.sendToast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
            this.host.sendWhat(1012);
        }
    }
    
    @Override
    public void onFailure(final String s) {
        this.host.sendWhat(1012);
        this.host.sendToast(s);
    }
}
