#!/usr/bin/env python3
"""Stand-in for the app's outside servers: the WCM portal, the government-information sites and
the update service. It is an HTTP proxy on 127.0.0.1 that answers every request from files:
GET http://<host><path> answers stubs/site/<host><path> (a folder answers its index.html, a
missing file is a 404); CONNECT <host>:443 is answered with TLS (the certificate made by
make-cert.sh) and the same file serving. The portal's search address (the searchurl of its
cs.xml) searches the <d .../> entries of the portal's documents*.xml by the SearchValue keyword.

Usage: server.py PORT CERT.pem KEY.pem
"""
import html
import http.server
import os
import re
import ssl
import sys
import urllib.parse

SITE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "site")
PORTAL = "www.city-portal.example"
TYPES = {".xml": "text/xml", ".json": "application/json", ".htm": "text/html", ".html": "text/html",
         ".txt": "text/plain", ".png": "image/png", ".jpg": "image/jpeg", ".mp4": "video/mp4"}


def search_url():
    try:
        with open(os.path.join(SITE, PORTAL, "app", "cs.xml"), encoding="utf-8") as f:
            found = re.search(r"<searchurl>\s*(.*?)\s*</searchurl>", f.read(), re.S)
        return found.group(1) if found else None
    except OSError:
        return None


def search(keyword):
    hits, seen = [], set()
    for folder, _, files in os.walk(os.path.join(SITE, PORTAL)):
        for name in sorted(files):
            if not re.fullmatch(r"documents(_\d+)?\.xml", name):
                continue
            with open(os.path.join(folder, name), encoding="utf-8") as f:
                for entry in re.findall(r"<d\s[^>]*/>", f.read()):
                    title = re.search(r'\sn="([^"]*)"', entry)
                    ident = re.search(r'\sid="([^"]*)"', entry)
                    key = ident.group(1) if ident else entry
                    if title and keyword in html.unescape(title.group(1)) and key not in seen:
                        seen.add(key)
                        hits.append(entry)
    return '<?xml version="1.0" encoding="UTF-8"?>\n<ds>\n' + "\n".join(hits) + "\n</ds>\n"


class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    tls_host = None
    context = None

    def log_message(self, fmt, *args):
        pass

    def do_CONNECT(self):
        self.tls_host = self.path.split(":")[0]
        self.send_response(200, "Connection Established")
        self.end_headers()
        self.connection = self.context.wrap_socket(self.connection, server_side=True)
        self.rfile = self.connection.makefile("rb")
        self.wfile = self.connection.makefile("wb", buffering=0)
        self.close_connection = False

    def do_GET(self):
        if self.path.startswith("http://"):
            url = urllib.parse.urlsplit(self.path)
            host, path, query = url.hostname, url.path, url.query
            address = "http://" + url.netloc + path
        else:
            url = urllib.parse.urlsplit(self.path)
            host, path, query = self.tls_host, url.path, url.query
            address = "https://" + str(host) + path
        if host == PORTAL and address == search_url():
            keyword = urllib.parse.parse_qs(query).get("SearchValue", [""])[0]
            return self.answer(200, search(keyword).encode("utf-8"), "text/xml; charset=utf-8")
        file = os.path.normpath(os.path.join(SITE, str(host) + urllib.parse.unquote(path)))
        if path.endswith("/"):
            file = os.path.join(file, "index.html")
        if not file.startswith(SITE + os.sep) or not os.path.isfile(file):
            return self.answer(404, b"not found", "text/plain; charset=utf-8")
        kind = TYPES.get(os.path.splitext(file)[1].lower(), "application/octet-stream")
        if kind.startswith("text/") or kind == "application/json":
            kind += "; charset=utf-8"
        with open(file, "rb") as f:
            self.answer(200, f.read(), kind)

    def answer(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    port, cert, key = int(sys.argv[1]), sys.argv[2], sys.argv[3]
    Handler.context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    Handler.context.load_cert_chain(cert, key)
    http.server.ThreadingHTTPServer.allow_reuse_address = True
    http.server.ThreadingHTTPServer.daemon_threads = True
    http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()


if __name__ == "__main__":
    main()
