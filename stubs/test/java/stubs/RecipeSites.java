// Stand-in for the recipe sites (Food2Fork, Allrecipes) and the Firebase database's data, which can't be
// reached here: a small server on a free port of 127.0.0.1 that searches recipes.tsv for the word asked and
// writes pages with the markup that GetData and GetIngredients read. Its database tree points at itself.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class RecipeSites {
    // Columns of recipes.tsv: site, id, name, rating, ingredients, directions (lists split by '|')
    private final List<String[]> dishes = new ArrayList<>();
    private final HttpServer server;

    public RecipeSites() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RecipeSites.class.getResourceAsStream("recipes.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                dishes.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String page = path.length < 3 ? null : path[1] + "/" + path[2];
        String[] dish = page == null ? null : find(path[path.length - 1].replace(".png", ""));
        String html;
        if (path.length >= 2 && path[path.length - 1].equals(".json")) {
            // The database: its root holds the three links, any other node is empty
            String tree = path.length > 2 ? "null" : "{\"Food2ForkTop\":\"" + url() + "/f2f/search\",\"Food2ForkTrending\":\""
                    + url() + "/f2f/trending\",\"AllRecipe\":\"" + url() + "/ar/search\"}";
            // Every path below the root answers null here, even one that names a key the root
            // holds, whereas Firebase's REST API answers with that child's value.
            send(exchange, 200, "application/json", tree.getBytes(StandardCharsets.UTF_8));
            return;
        } else if ("f2f/trending".equals(page)) {
            html = food2ForkList(search("f2f", ""));
        } else if ("f2f/search".equals(page)) {
            html = food2ForkList(search("f2f", query.get("q")));
        } else if ("ar/search".equals(page)) {
            html = allRecipesList(search("ar", query.get("wt")));
        } else if (dish != null && page.equals("f2f/view")) {
            html = "<div class=\"row-fluid\"><a href=\"/f2f/trending\">Food2Fork</a> <a href=\"/f2f/original/" + dish[1]
                    + "\">View on the publisher's site</a></div><ul><li>Top</li><li>Trending</li></ul>"
                    + items("<li>", dish[4], "</li>", "ul");
        } else if (dish != null && page.equals("f2f/original")) {
            html = "<h1>" + dish[2] + "</h1>" + items("<li>", dish[5], "</li>", "ol");
        } else if (dish != null && page.equals("ar/recipe")) {
            html = "<h1>" + dish[2] + "</h1>" + items("<li><label><span>", dish[4] + "|Add all ingredients to list",
                    "</span></label></li>", "ul class=\"checklist dropdownwrapper\"")
                    + items("<li class=\"step\">", dish[5], "</li>", "ol class=\"list-numbers recipe-directions__list\"");
        } else if (dish != null && page.equals("img/" + dish[1] + ".png")) {
            send(exchange, 200, "image/png", picture(Integer.parseInt(dish[1])));
            return;
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A dish's picture: one solid colour, its hue set by the dish's id so that neighbours differ. */
    private static byte[] picture(int id) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics paint = image.getGraphics();
        paint.setColor(Color.getHSBColor(id * 0.3f, 0.5f, 0.9f));
        paint.fillRect(0, 0, 8, 8);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private String food2ForkList(List<String[]> found) {
        StringBuilder html = new StringBuilder("<div id=\"imgcontainer\">");
        for (String[] d : found) {
            html.append("<div class=\"item\"><div class=\"img-polaroid\"><a class=\"recipe-link\" href=\"/f2f/view/").append(d[1])
                    .append("\"><img src=\"/img/").append(d[1]).append(".png\"></a><span class=\"badge badge-important\">")
                    .append(d[3]).append("</span><span class=\"recipe-name\">").append(d[2]).append("</span></div></div>");
        }
        return html.append("</div>").toString();
    }

    private String allRecipesList(List<String[]> found) {
        StringBuilder html = new StringBuilder();
        for (String[] d : found) {
            html.append("<article class=\"fixed-recipe-card\"><img class=\"fixed-recipe-card__img\" data-original-src=\"/img/")
                    .append(d[1]).append(".png\"><div class=\"fixed-recipe-card__info\"><h3><a href=\"/ar/recipe/").append(d[1])
                    .append("\">").append(d[2]).append("</a></h3><div class=\"fixed-recipe-card__ratings\"><span data-ratingstars=\"")
                    .append(d[3]).append("\"></span></div></div></article>");
        }
        return html.toString();
    }

    private static String items(String open, String list, String close, String tag) {
        StringBuilder html = new StringBuilder("<" + tag + ">");
        for (String item : list.split("\\|")) {
            html.append(open).append(item).append(close);
        }
        return html.append("</").append(tag.split(" ")[0]).append(">").toString();
    }

    private List<String[]> search(String site, String word) {
        List<String[]> found = new ArrayList<>();
        for (String[] d : dishes) {
            if (d[0].equals(site) && word != null && d[2].toLowerCase().contains(word.toLowerCase())) {
                found.add(d);
            }
        }
        return found;
    }

    private String[] find(String id) {
        for (String[] d : dishes) {
            if (d[1].equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
