// A small replacement for the JC6 server. It listens on the address that c+ipaddress names in
// src/main/assets/appId.xml, issues a fresh token at api/login/token and answers every other path
// with the file of that path plus ".json" in its data folder, or 404 when there is none.
package jc6server;

import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public class JC6Server {
    public static final String TOKEN_PATH = "/api/login/token";

    public static void main(String[] args) throws Exception {
        HttpServer server = start(new File("src/main/assets/appId.xml"), new File("stubs/jc6server/data"));
        System.out.println("JC6 server replacement on " + server.getAddress());
    }

    public static HttpServer start(File appIdXml, File dataDir) throws Exception {
        URI address = URI.create(readAddress(appIdXml));
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            File file = new File(dataDir, path + ".json");
            int code = 200;
            byte[] body;
            if (TOKEN_PATH.equals(path)) {
                body = ("{\"access_token\":\"" + UUID.randomUUID() + "\",\"token_type\":\"Bearer\"}")
                        .getBytes(StandardCharsets.UTF_8);
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                code = 404;
                body = ("no " + path).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String readAddress(File appIdXml) throws Exception {
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(appIdXml)
                .getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            if ("c+ipaddress".equals(item.getAttribute("name"))) {
                return item.getTextContent().trim();
            }
        }
        throw new IllegalStateException("no c+ipaddress in " + appIdXml);
    }
}
