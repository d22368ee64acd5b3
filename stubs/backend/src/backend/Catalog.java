// Stand-in for the app's backend server, for local runs and tests: the reference data an admin would
// enter (autofill lists of GET settings, companies and their agents, vacancies, premium offers, the
// certificates every seaman must have), read once from data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

final class Catalog {
    final JsonObject settings;
    final JsonArray companies, agents, vacancies, premiums, requiredCertificates;

    private Catalog(JsonObject data, Store store) {
        settings = data.getAsJsonObject("settings");
        companies = data.getAsJsonArray("companies");
        agents = data.getAsJsonArray("agents");
        vacancies = data.getAsJsonArray("vacancies");
        premiums = data.getAsJsonArray("premiums");
        requiredCertificates = data.getAsJsonArray("requiredCertificates");
        serveImages(companies, "logo", store);
        serveImages(settings.getAsJsonArray("certificateTypes"), "example", store);
    }

    /** Each value of key given as a file name (a company's logo, a certificate type's example) becomes the address of a plain square, coloured by that name, that the store serves. */
    private static void serveImages(JsonArray items, String key, Store store) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String name = Json.str(o, key);
            if (name != null && !name.contains("/")) o.addProperty(key, store.putFile(name, "image/png", square(name.hashCode())));
        }
    }

    /** data.json from -Dbackend.data, else the class path, else stubs/backend/data.json or ./data.json. */
    static Catalog load(Store store) {
        try {
            String file = System.getProperty("backend.data");
            InputStream in = file != null ? Files.newInputStream(Path.of(file)) : Catalog.class.getResourceAsStream("/data.json");
            for (String p : new String[] {"stubs/backend/data.json", "data.json"}) {
                if (in == null && Files.exists(Path.of(p))) in = Files.newInputStream(Path.of(p));
            }
            if (in == null) throw new IllegalStateException("data.json not found (set -Dbackend.data=path)");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Catalog(JsonParser.parseReader(r).getAsJsonObject(), store);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data.json", e);
        }
    }

    private static byte[] square(int seed) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((seed & 0xff) / 255f, 0.55f, 0.75f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The ids of an autofill list of settings ("positions", "fleet", ..). */
    Set<Integer> ids(String list) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : settings.getAsJsonArray(list)) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    /** The name of entry id of an autofill list, or null. */
    String name(String list, JsonElement id) {
        JsonObject o = id == null || id.isJsonNull() ? null : Json.find(settings.getAsJsonArray(list), id.getAsString());
        return o == null ? null : Json.str(o, "name");
    }

    Set<Integer> specialities(int institution) {
        Set<Integer> ids = new LinkedHashSet<>();
        JsonObject inst = Json.find(settings.getAsJsonArray("institutions"), String.valueOf(institution));
        if (inst != null) for (JsonElement e : inst.getAsJsonArray("specialities")) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    static Set<Integer> ids(JsonArray arr) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : arr) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    JsonObject company(String id) {
        return Json.find(companies, id);
    }

    /** {id, first_name, last_name} of the agent (the app's Agent), or null. */
    JsonObject agent(String id) {
        JsonObject a = id == null ? null : Json.find(agents, id);
        return a == null ? null : Json.of("id", a.get("id"), "first_name", Json.str(a, "first_name"), "last_name", Json.str(a, "last_name"));
    }

    /** The first agent of a company, or null. */
    JsonObject agentOf(String companyId) {
        for (JsonElement e : agents) {
            if (Json.str(e.getAsJsonObject(), "company_id").equals(companyId)) return agent(Json.str(e.getAsJsonObject(), "id"));
        }
        return null;
    }
}
