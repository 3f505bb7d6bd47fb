/*
 * Parses the video detail response into the VideoDetailView's ChannelInfo and passes 1011 to
 * sendWhat, or 1012 and a toast when parsing or the request fails.
 */
package unnamed;

import org.json.JSONObject;

class JsonDetailCallback implements StringCallback
{
    final VideoDetailView videoView;
    
    JsonDetailCallback(final VideoDetailView videoView) {
        super();
        this.videoView = videoView;
    }
    
    @Override
    public void onSuccess(final String s) {
        try {
            // The response uses pipes as quotes. Real double quotes become single quotes first,
            // then pipes become double quotes, so |a|:|say "hi"| turns into "a":"say 'hi'".
            final JSONObject json = new JSONObject(s.replaceAll("\"", "'").replaceAll("\\|", "\""));
            if (json != null) {
                this.videoView.video.setChannelKeyword(json.getString("comefrom"));
                this.videoView.video.setChannelCode(json.getString("posttime"));
                this.videoView.video.setChannelBanner(json.getString("content"));
            }
            this.videoView.sendWhat(1011);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.videoView.sendToast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
            this.videoView.sendWhat(1012);
        }
    }
    
    @Override
    public void onFailure(final String s) {
        this.videoView.sendWhat(1012);
        this.videoView.sendToast(s);
    }
}
