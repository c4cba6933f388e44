#!/usr/bin/env python3
"""Stand-in for the app's content backend: serves stubs/backend/content on this machine.
In served text files the token {{BASE}} becomes this server's own base URL, so the sample
content links to itself whatever the port. Usage: serve.py [PORT] (0 picks a free port;
the chosen port is printed on the first line)."""
import functools
import http.server
import io
import os
import sys

CONTENT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "content")
TEXT = (".json", ".html", ".m3u8")


class Handler(http.server.SimpleHTTPRequestHandler):
    def send_head(self):
        path = self.translate_path(self.path)
        if not path.endswith(TEXT) or not os.path.isfile(path):
            return super().send_head()
        base = f"http://{self.headers.get('Host', self.server.server_address[0])}/"
        with open(path, encoding="utf-8") as f:
            body = f.read().replace("{{BASE}}", base).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", self.guess_type(path))
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        return io.BytesIO(body)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), functools.partial(Handler, directory=CONTENT))
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
