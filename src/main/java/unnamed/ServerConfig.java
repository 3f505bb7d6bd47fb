/*
 * Holds server-supplied settings. loadFromRemote requests cs.xml under the given base path, and
 * the callback passes the response body to parseXml, which fills each field from a fixed tag under
 * the root. A missing tag yields an empty string. Any exception keeps the values assigned up to
 * that point and sets appName to a default name. The finally block logs the object through
 * toString in every case.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 服务器参数配置类
 * 
 */
public class ServerConfig implements Serializable {

	private String interfaceVersion;//接口版本
	private String wbOuid; //微博OUid
	private String wbUid;//微博userId
	private String wbExpires;
	private String wbAppKey;
	private String wbCallback;
	private String wbAppSecret;
	private String apkUrl;
	private String tokenUrlIphone;
	private String searchUrl;
	private String notifyLptUrl;
	private String notifyUrl;
	private String appName;
	private String copyright;
	private String compInfo;
	private String cmtUrl;

	public String getSearchUrl() {
		return this.searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}
	
	final void parseXml(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// 不加载外部实体
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// 解析器不支持时沿用默认设置
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
			Element rootNode = document.getDocumentElement();
			interfaceVersion = getElementText(rootNode, "iversion");
			wbOuid = getElementText(rootNode, "wouid");
			wbUid = getElementText(rootNode, "wuid");
			wbExpires = getElementText(rootNode, "wexp");
			wbAppKey = getElementText(rootNode, "wbappkey");
			wbCallback = getElementText(rootNode, "wbcallback");
			wbAppSecret = getElementText(rootNode, "wbappsecret");
			apkUrl = getElementText(rootNode, "apkurl");
			tokenUrlIphone = getElementText(rootNode, "tokenurl4iphone");
			searchUrl = getElementText(rootNode, "searchurl");
			notifyLptUrl = getElementText(rootNode, "notifylpturl");
			notifyUrl = getElementText(rootNode, "notifyurl");
			appName = getElementText(rootNode, "appname");
			copyright = getElementText(rootNode, "copyright");
			compInfo = getElementText(rootNode, "compinfo");
			cmtUrl = getElementText(rootNode, "cmturl");
		} catch (Exception e) {
			e.printStackTrace();
			appName = "示例门户";
		}finally{
			// Runs on both success and failure, so every parse attempt is logged.
			Log.v("WCM", "CS:" + this.toString());
		}
	}
	
	private String getElementText(Element rootNode, String tagName) {
		String result = "";
		try {
			// getElementsByTagName searches every descendant in document order and item(0) takes
			// the first match, so a nested element with the same tag also counts.
			result = rootNode.getElementsByTagName(tagName).item(0).getTextContent();
		} catch (Exception e) {
			// 节点不存在时返回空串
		}
		return result;
	}
	
	public void loadFromRemote(String syspath) {
		// 从服务器获取文件
		String url = syspath + "cs.xml";
		// The file name is appended with no separator added, so the base path must end with one: a
		// base ending in "app/" yields "app/cs.xml".
		HttpHelper.getInstance().get(url, new ServerConfigCallback(this));
	}
	
	@Override
	public String toString() {
		return ConfigFormatter.format(this);
	}
}
