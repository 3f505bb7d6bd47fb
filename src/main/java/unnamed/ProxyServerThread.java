/*
 * Thread whose run method calls the proxy server's runProxy.
 */
package unnamed;

class ProxyServerThread extends Thread {
	final HttpProxyServer server;
	
	ProxyServerThread(HttpProxyServer server) {
		this.server = server;
	}
	
    @Override
    public void run() {
    	this.server.runProxy();
    }
}
