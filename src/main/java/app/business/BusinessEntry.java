package app.business;

import java.util.Map;

/**
 * One entry of business_basic_info, keyed by the business id. A missing name or address gives "".
 */
public final class BusinessEntry {
    public final String id;
    public final String name;
    public final String address;

    public BusinessEntry(String id, Map<String, ? extends Object> map) {
        this.id = id;
        Object nameValue = map.get("name");
        this.name = nameValue instanceof String ? (String) nameValue : "";
        Object addressValue = map.get("address");
        this.address = addressValue != null ? addressValue.toString() : "";
    }
}
