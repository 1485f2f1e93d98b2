// Stand-in for the push SDK's repackaged protobuf ByteString (not served by any registry);
// it hands the bytes on to protobuf-java's ByteString.
package com.google.protobuf.jpush;

public final class ByteString {
	public final com.google.protobuf.ByteString value;

	public ByteString(com.google.protobuf.ByteString value) {
		this.value = value;
	}

	public static ByteString copyFromUtf8(String text) {
		return new ByteString(com.google.protobuf.ByteString.copyFromUtf8(text));
	}

	/** The bytes as UTF-8 text. */
	public String b() {
		return value.toStringUtf8();
	}
}
