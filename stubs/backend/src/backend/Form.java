// Stand-in for the app's backend server, for local runs and tests: the fields and files of a form
// body: multipart/form-data (what Retrofit's @Multipart sends: one part per field, files with a
// filename), application/x-www-form-urlencoded, or a JSON object.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Form {
    record Upload(String filename, String contentType, byte[] bytes) {}

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]+)\"|[^;\\s]+)");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    /** Text fields as JSON strings (JSON bodies keep their values), for Validator. */
    final JsonObject fields = new JsonObject();
    /** File parts by field name; a part with an empty filename and no bytes (no file picked) is left out. */
    final Map<String, Upload> files = new LinkedHashMap<>();

    static Form of(Request req) throws ApiException {
        Form f = new Form();
        String type = req.header("Content-Type") == null ? "" : req.header("Content-Type").toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            Matcher m = BOUNDARY.matcher(req.header("Content-Type"));
            if (!m.find()) throw ApiException.message(400, "Malformed multipart body.");
            f.parseMultipart(req.body, m.group(2) != null ? m.group(2) : m.group(1));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(req.body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                f.fields.addProperty(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        } else {
            for (Map.Entry<String, JsonElement> e : req.json().entrySet()) f.fields.add(e.getKey(), e.getValue());
        }
        return f;
    }

    private void parseMultipart(byte[] b, String boundary) throws ApiException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') return; // closing delimiter
            if (start + 1 < b.length && b[start] == '\r' && b[start + 1] == '\n') start += 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) throw ApiException.message(400, "Malformed multipart body.");
            int end = next >= 2 && b[next - 2] == '\r' && b[next - 1] == '\n' ? next - 2 : next;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, Math.min(headEnd + 4, end), end);
            Matcher name = NAME.matcher(head.replaceAll("(?is).*content-disposition:([^\r\n]*).*", "$1"));
            if (name.find()) {
                Matcher file = FILENAME.matcher(head), ct = TYPE.matcher(head);
                if (!file.find()) fields.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                else if (!file.group(1).isEmpty() || content.length > 0)
                    files.put(name.group(1), new Upload(file.group(1), ct.find() ? ct.group(1) : null, content));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
