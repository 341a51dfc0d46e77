// Replacement for the HTTP client library's header: a name and a value.
package http.client.protocol.message;

public class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
