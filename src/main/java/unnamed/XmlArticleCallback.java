/*
 * Parses the article XML fetched by ArticleView.loadArticle and copies its fields into the view's
 * NewsItem before calling renderContent. Only element children of the first property element are
 * read, matched by tag name. After success, a parse error or a missing element alike, the finally
 * block hides the progress bar and shows the refresh button. onFailure does the same after
 * toasting the error text.
 */
package unnamed;

import android.view.View;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class XmlArticleCallback implements StringCallback
{
    final ArticleView articleView;
    
    XmlArticleCallback(final ArticleView articleView) {
        super();
        this.articleView = articleView;
    }
    
    @Override
    public void onSuccess(final String s) {
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are switched off where the parser supports
            // these features, so entity references are not resolved from outside sources.
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (ParserConfigurationException unsupported) {
                // the platform parser may not offer these features
            }
            // The response string is encoded as UTF-8 bytes for the parser.
            final Element documentElement = factory.newDocumentBuilder().parse(new ByteArrayInputStream(s.getBytes("UTF-8"))).getDocumentElement();
            // With no property element, item(0) is null and getChildNodes throws, which ends in
            // the catch with a toast.
            final Node item = documentElement.getElementsByTagName("property").item(0);
            documentElement.getElementsByTagName("as");
            // Cleared first because no tag read here sets it, so renderContent leaves the source
            // line empty.
            this.articleView.article.setAuthor(null);
            final NodeList childNodes = item.getChildNodes();
            if (childNodes != null) {
                for (int i = 0; i < childNodes.getLength(); ++i) {
                    final Node item2 = childNodes.item(i);
                    // Text and whitespace nodes between the elements are skipped.
                    if (item2.getNodeType() == Node.ELEMENT_NODE) {
                        final String nodeName = item2.getNodeName();
                        final String textContent = item2.getTextContent();
                        if ("doctitle".equals(nodeName)) {
                            this.articleView.article.setTitle(textContent);
                        }
                        else if ("crtime".equals(nodeName)) {
                            this.articleView.article.setPostTime(textContent);
                        }
                        else if ("dochtmlcon".equals(nodeName)) {
                            this.articleView.article.setSummary(textContent);
                        }
                        else if ("wpage".equals(nodeName)) {
                            this.articleView.article.setSummary(textContent);
                            this.articleView.isWebPage = true;
                        }
                    }
                }
            }
            this.articleView.renderContent();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.articleView.sendToast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
        }
        finally {
            this.articleView.progressBar.setVisibility(View.GONE);
            this.articleView.refreshButton.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onFailure(final String s) {
        this.articleView.sendToast(s);
        this.articleView.progressBar.setVisibility(View.GONE);
        this.articleView.refreshButton.setVisibility(View.VISIBLE);
    }
}
