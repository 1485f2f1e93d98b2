// Stand-in for the push SDK's repackaged protobuf exception (not served by any registry).
package com.google.protobuf.jpush;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
	public InvalidProtocolBufferException(Throwable cause) {
		super(cause);
	}
}
