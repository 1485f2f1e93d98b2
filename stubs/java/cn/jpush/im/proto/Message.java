// Stand-in base of the push SDK's IM protocol messages (not served by any registry): a message
// keeps the fields its builder was given as a protobuf-java UnknownFieldSet, so that the wire
// format is written and read by protobuf-java.
package cn.jpush.im.proto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

import java.util.List;

public class Message {
	final UnknownFieldSet fields;

	Message(UnknownFieldSet fields) {
		this.fields = fields;
	}

	long number(int field) {
		List<Long> values = fields.getField(field).getVarintList();
		return values.isEmpty() ? 0 : values.get(0);
	}

	ByteString bytes(int field) {
		List<com.google.protobuf.ByteString> values = fields.getField(field).getLengthDelimitedList();
		return values.isEmpty() ? null : new ByteString(values.get(0));
	}

	UnknownFieldSet message(int field) {
		ByteString value = bytes(field);
		try {
			return value == null ? UnknownFieldSet.getDefaultInstance() : UnknownFieldSet.parseFrom(value.value);
		} catch (InvalidProtocolBufferException e) {
			throw new IllegalStateException(e);
		}
	}

	static class Builder {
		private final UnknownFieldSet.Builder fields = UnknownFieldSet.newBuilder();

		void put(int field, long value) {
			fields.mergeField(field, UnknownFieldSet.Field.newBuilder().addVarint(value).build());
		}

		void put(int field, ByteString value) {
			fields.mergeField(field, UnknownFieldSet.Field.newBuilder().addLengthDelimited(value.value).build());
		}

		void put(int field, Message value) {
			put(field, new ByteString(value.fields.toByteString()));
		}

		UnknownFieldSet build() {
			return fields.build();
		}
	}
}
