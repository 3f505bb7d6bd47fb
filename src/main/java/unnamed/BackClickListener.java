/*
 * Closes the activity hosting the article view when the back button is tapped.
 */
package unnamed;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final ArticleView articleView;
    
    BackClickListener(final ArticleView articleView) {
        super();
        this.articleView = articleView;
    }
    
    @Override
    public void onClick(final View view) {
        this.articleView.activity.finish();
    }
}
