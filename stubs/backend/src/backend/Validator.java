// Stand-in for the app's backend server, for local runs and tests: Laravel-style validation of a
// JSON body; check() throws the 422 {"message", "errors": {field: [..]}} when a rule failed.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class Validator {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]+$");
    /** An optional +, then 7 to 15 digits, spaces, dashes, dots and brackets allowed between them. */
    private static final Pattern PHONE = Pattern.compile("^\\+?(?:[\\s\\-.()]*\\d){7,15}[\\s\\-.()]*$");

    private final JsonObject in;
    private final Map<String, List<String>> errors = new LinkedHashMap<>();

    public Validator(JsonObject in) {
        this.in = in;
    }

    private static String attr(String field) {
        return field.replace('_', ' ');
    }

    public void error(String field, String message) {
        errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
    }

    public boolean failed(String field) {
        return errors.containsKey(field);
    }

    /** A required string field (empty or blank counts as missing); null when it failed. */
    public String string(String field) {
        JsonElement e = in.get(field);
        if (e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isBlank())) {
            error(field, "The " + attr(field) + " field is required.");
            return null;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            error(field, "The " + attr(field) + " must be a string.");
            return null;
        }
        return e.getAsString();
    }

    /** string(field), trimmed, a valid address of at most 255 characters. */
    public String email(String field) {
        String v = string(field);
        if (v == null) return null;
        v = v.trim();
        if (!EMAIL.matcher(v).matches()) error(field, "The " + attr(field) + " must be a valid email address.");
        else if (v.length() > 255) error(field, "The " + attr(field) + " must not be greater than 255 characters.");
        return v;
    }

    public void min(String field, String value, int min) {
        if (value != null && value.length() < min)
            error(field, "The " + attr(field) + " must be at least " + min + " characters.");
    }

    /**
     * Any scalar value as text, trimmed; empty (and a multipart "null") counts as missing: null, plus
     * a "required" error when required.
     */
    public String text(String field, boolean required) {
        JsonElement e = in.get(field);
        String v = e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString().trim();
        if (v != null && (v.isEmpty() || v.equals("null"))) v = null;
        if (v == null && required) error(field, "The " + attr(field) + " field is required.");
        if (v != null && v.length() > 255 && !field.endsWith("info") && !field.equals("description"))
            error(field, "The " + attr(field) + " must not be greater than 255 characters.");
        return v;
    }

    /** An id that must be one of ids ("exists" rule); null when missing or failed. */
    public Integer oneOf(String field, Collection<Integer> ids, boolean required) {
        String v = text(field, required);
        if (v == null) return null;
        try {
            int id = Integer.parseInt(v);
            if (ids.contains(id)) return id;
        } catch (NumberFormatException ignored) {
            error(field, "The " + attr(field) + " must be an integer.");
            return null;
        }
        error(field, "The selected " + attr(field) + " is invalid.");
        return null;
    }

    /** A date as yyyy-MM-dd (a time part after it is ignored) or dd.MM.yyyy; null when missing or failed. */
    public LocalDate date(String field, boolean required) {
        String v = text(field, required);
        if (v == null) return null;
        try {
            if (v.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) return LocalDate.parse(v, DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            return LocalDate.parse(v.length() > 10 && (v.charAt(10) == 'T' || v.charAt(10) == ' ') ? v.substring(0, 10) : v);
        } catch (DateTimeParseException e) {
            error(field, "The " + attr(field) + " is not a valid date.");
            return null;
        }
    }

    public String phone(String field, boolean required) {
        String v = text(field, required);
        if (v != null && !PHONE.matcher(v).matches()) error(field, "The " + attr(field) + " format is invalid.");
        return v;
    }

    /** A number between min and max (inclusive); null when missing or failed. */
    public Double number(String field, double min, double max, boolean required) {
        String v = text(field, required);
        if (v == null) return null;
        try {
            double d = Double.parseDouble(v.replace(',', '.'));
            if (d >= min && d <= max) return d;
            error(field, "The " + attr(field) + " must be between " + fmt(min) + " and " + fmt(max) + ".");
        } catch (NumberFormatException e) {
            error(field, "The " + attr(field) + " must be a number.");
        }
        return null;
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** A boolean: JSON true/false, or the text true/false/1/0. */
    public Boolean bool(String field, boolean required) {
        String v = text(field, required);
        if (v == null) return null;
        switch (v.toLowerCase()) {
            case "true": case "1": return true;
            case "false": case "0": return false;
            default:
                error(field, "The " + attr(field) + " field must be true or false.");
                return null;
        }
    }

    public void check() throws ApiException {
        if (!errors.isEmpty()) throw ApiException.validation(errors);
    }
}
