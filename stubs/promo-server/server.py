#!/usr/bin/env python3
"""Stand-in for the app's data server, which cannot be had here.

Serves apps.json (the more-apps list and house ads) for GET or POST on /, with each entry's image
path made into an address on this server, and the files beside it (images/, privacy.html).
Usage: server.py [port]   (default 8765, on 127.0.0.1)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
TYPES = {".png": "image/png", ".html": "text/html; charset=utf-8", ".json": "application/json"}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def data(self):
        with open(os.path.join(HERE, "apps.json"), encoding="utf-8") as f:
            data = json.load(f)
        base = "http://%s/" % self.headers.get("Host", "127.0.0.1:%d" % self.server.server_port)
        for entry in data["data"]:
            for key in ("native_icon", "native_banner"):
                if "://" not in entry[key]:
                    entry[key] = base + entry[key]
        return json.dumps(data).encode()

    def do_GET(self):
        path = self.path.split("?")[0]
        if path == "/":
            return self.send(200, self.data(), TYPES[".json"])
        file = os.path.normpath(os.path.join(HERE, path.lstrip("/")))
        if not file.startswith(HERE + os.sep) or not os.path.isfile(file):
            return self.send(404, b"not found", "text/plain")
        with open(file, "rb") as f:
            self.send(200, f.read(), TYPES.get(os.path.splitext(file)[1], "application/octet-stream"))

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length", 0)))
        self.do_GET()

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("serving on http://127.0.0.1:%d/" % server.server_port, flush=True)
    server.serve_forever()
