package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class ArticleDownloadListener implements DownloadListener {
    final ArticleView host;

    ArticleDownloadListener(ArticleView view) {
        host = view;
    }

    @Override
    public void onDownloadStart(String s, String s2, String s3, String s4, long l) {
        Log.v("OA", "donwloadurl:" + s);

        Uri uri = Uri.parse(s);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        host.activity.startActivity(intent);
    }
}
