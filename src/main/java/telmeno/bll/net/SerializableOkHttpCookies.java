/*
 * Wraps an OkHttp Cookie so Java serialization can store it. writeObject writes the name, value,
 * expiry, domain, path and four flags in a fixed order, and readObject reads them back in the same
 * order to build a new Cookie. The two orders must match exactly, or fields shift and the cast to
 * String or the build fails. Both cookie fields are transient, so after deserialization
 * originalCookie is null and getCookie returns the rebuilt cookie.
 */
package telmeno.bll.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {

	private final transient Cookie originalCookie;
	private transient Cookie deserializedCookie;

	public SerializableOkHttpCookies(Cookie cookie) {
		this.originalCookie = cookie;
	}

	/**
	 * Prefers the rebuilt cookie. On an instance that was never deserialized, that field stays
	 * null and the cookie passed in is returned.
	 */
	public Cookie getCookie() {
		Cookie bestCookie = originalCookie;
		if (deserializedCookie != null) {
			bestCookie = deserializedCookie;
		}
		return bestCookie;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		String name = (String) in.readObject();
		String value = (String) in.readObject();
		// Each value is read in the same position writeObject wrote it. The persistent flag is
		// read only to keep the stream aligned and does not go into the builder.
		long expiresAt = in.readLong();
		String domain = (String) in.readObject();
		String headerpath = (String) in.readObject();
		boolean secure = in.readBoolean();
		boolean httpOnly = in.readBoolean();
		boolean hostOnly = in.readBoolean();
		boolean persistent = in.readBoolean();

		Cookie.Builder builder = new Cookie.Builder();
		builder = builder.name(name);
		builder = builder.value(value);
		builder = builder.expiresAt(expiresAt);

		// hostOnlyDomain limits the cookie to that exact host, while domain lets it match
		// subdomains too. This keeps the matching rule the cookie had before it was written.
		if (hostOnly) {
			builder = builder.hostOnlyDomain(domain);
		} else {
			builder = builder.domain(domain);
		}

		builder = builder.path(headerpath);

		if (secure) {
			builder = builder.secure();
		}
		if (httpOnly) {
			builder = builder.httpOnly();
		}
		deserializedCookie = builder.build();
	}

	/**
	 * originalCookie must be non-null here. A wrapper that was itself deserialized has a null
	 * originalCookie and cannot be written again.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(originalCookie.name());
		out.writeObject(originalCookie.value());
		out.writeLong(originalCookie.expiresAt());
		out.writeObject(originalCookie.domain());
		out.writeObject(originalCookie.path());
		out.writeBoolean(originalCookie.secure());
		out.writeBoolean(originalCookie.httpOnly());
		out.writeBoolean(originalCookie.hostOnly());
		out.writeBoolean(originalCookie.persistent());
	}

}
