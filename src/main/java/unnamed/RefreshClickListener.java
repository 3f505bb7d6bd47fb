/*
 * Runs ArticleView.loadArticle again when the refresh button is tapped, which sends a new article
 * request.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
    final ArticleView articleView;
    
    RefreshClickListener(final ArticleView articleView) {
        super();
        this.articleView = articleView;
    }
    
    @Override
    public void onClick(final View view) {
        this.articleView.loadArticle();
    }
}
