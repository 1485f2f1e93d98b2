/*
 * Holds one IM packet (type a, version b_3, timestamp c_4, target d, payload e and the extra af
 * part f) and converts it to and from the z protobuf message. The byte-array constructor parses z,
 * copies the header and picks the payload accessor by type. a() does the reverse: it builds header
 * and content and casts e by the same type. The two type switches must stay in step. Types 1–16,
 * 18 and 19 are handled, and any other type, including 17, yields no payload. The table z_2
 * supplies the prefixes that toString and the unknown-type output use.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.aa;
import cn.jpush.im.proto.ab;
import cn.jpush.im.proto.ac;
import cn.jpush.im.proto.ad;
import cn.jpush.im.proto.ae;
import cn.jpush.im.proto.af;
import cn.jpush.im.proto.ak;
import cn.jpush.im.proto.am;
import cn.jpush.im.proto.ao;
import cn.jpush.im.proto.aq;
import cn.jpush.im.proto.as;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.az;
import cn.jpush.im.proto.bb;
import cn.jpush.im.proto.o;
import cn.jpush.im.proto.q;
import cn.jpush.im.proto.s;
import cn.jpush.im.proto.u_2;
import cn.jpush.im.proto.z;

import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

/**
 * IM消息包
 * 
 */
public final class h {

	/**
	 * Ten-entry string table: indexes 0–6 feed toString, 7 and 8 the decoding constructor's
	 * unknown-type output, and 9 the encoding log call.
	 */
	private static final String[] z_2;

    int a, b_3;//包类型 & 版本号
    String d;//target目标id，允许为空
    /**
     * -1 means no reply code; toString shows the code, and any reply message, only when g is zero
     * or more.
     */
    int g = -1; // 返回码
    long c_4;//时间戳
    String h;//返回信息
    Object e;//包内容
    /**
     * Content part read through N() when decoding and copied back into the content builder by a()
     * when non-null.
     */
    af f;

    // 解码字符串表
    static {
        // Fills the table one entry per outer pass. state starts at -1, so the default branch
        // fills index 0, then states 0 to 8 fill indexes 1 to 9. Only state 8 assigns z_2 and
        // leaves the loop.
        String[] decoded = new String[10];
        int index = 0;
        String encoded = "";
        int state = -1;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decodeDone;
            if (length <= 1) {
                decodeDone = 0;
            } else {
                decodeDone = 1;
            }
            while (true) {
                if (decodeDone == 0) {
                    int cursor = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        switch (cursor % 5) {
                            case 0:
                                key = 109;
                                break;
                            case 1:
                                key = 15;
                                break;
                            case 2:
                                key = 4;
                                break;
                            case 3:
                                key = 59;
                                break;
                            default:
                                key = 67;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = cursor + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        cursor = pos;
                        pos = length;
                    }
                    decodeDone = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            decoded[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            decoded[index] = value;
                            z_2 = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                decodeDone = 0;
            }
        }
    }

    /**
     * b_3 is fixed at 1 whatever version is passed, so the version argument has no effect on the
     * packet.
     */
    public h(int type, int version, long timestamp, String target,
    		 Object content) {
        this.a = type;
        this.b_3 = 1;
        this.c_4 = timestamp;
        this.d = target;
        this.e = content;
    }

	public h(byte raw[]) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not a valid z message, before
        // any field is set.
        z rspProto = z.a(raw);
        // get Header
        ad header = rspProto.d();
        ab content = rspProto.f();

        a = header.d();
        b_3 = header.f();
        c_4 = header.h();
    	// d is copied only when j() returns non-null; otherwise it stays null.
    	if (header.j() != null)
    		d = header.j().b();
        this.f = content.N();
        // Picks the payload accessor matching the packet type. For example, a packet with a == 8
        // gets content.r(), the same slot that a() fills from an o payload.
        switch (a) {
            case 1:
                this.e = content.d();
                break;
            case 2:
                this.e = content.f();
                break;
            case 3:
                this.e = content.h();
                break;
            case 4:
                this.e = content.j();
                break;
            case 5:
                this.e = content.l();
                break;
            case 6:
                this.e = content.n();
                break;
            case 7:
                this.e = content.p();
                break;
            case 8:
	    		this.e = content.r();
	    		break;
	    	case 9:
	    		this.e = content.t();
	    		break;
            case 10:
                this.e = content.v();
                break;
            case 11:
                this.e = content.x();
                break;
            case 12:
                this.e = content.z();
                break;
            case 13:
                this.e = content.B();
                break;
            case 14:
            	this.e = content.D();
            	break;
            case 15:
                this.e = content.F();
                break;
            case 16:
                this.e = content.H();
                break;
			case 18: {
				this.e = content.J();
				break;
			}
			case 19: {
				this.e = content.L();
				break;
			}
			// Types with no case, such as 17, print a message to standard output and leave e null,
			// so re-encoding the packet sends no payload.
			default:
            	String message = z_2[8] + a;
            	System.out.println(z_2[7] + message);
        		this.e = null;
	    		break;
    	}
    }

    /**
     * Rebuilds the z message: the header from a, b_3 and c_4, then the content from f and e.
     */
    public final z a() {
		ae ahb = ad.p()
                .a(this.a)
                .b(b_3)
                .a(c_4);
		// The target is added only when non-null and not blank after trimming. For example, d = "
		// " sends no target.
		if (d != null && !"".equalsIgnoreCase(d.trim())) {
			ahb.a(ByteString.copyFromUtf8(d));
		}
        ad ah = ahb.a();

		aa apb = z.h().a(ah);
        ac build = ab.P();

        int type = this.a;
		Object contentObject = this.e;

        //content
        if (f != null)
            build.a(f);
        // e is cast to the message class that matches the type, so a mismatched object throws
        // ClassCastException. A null e leaves the content empty apart from f.
        if (contentObject != null) {
            switch (type) {
                case 1:
                    build.a((az) contentObject);
                    break;
                case 2:
                    build.a((bb) contentObject);
                    break;
				case 3: {
					build.a((aw) contentObject);
				}
				break;
				case 4: {
					build.a((as) contentObject);
					break;
				}
                case 5:
                    build.a((cn.jpush.im.proto.d) contentObject);
                    break;
                case 6:
                    build.a((cn.jpush.im.proto.h) contentObject);
                    break;
                case 7:
                    build.a((cn.jpush.im.proto.j) contentObject);
                    break;
                case 8:
                    build.a((o) contentObject);
                    break;
                case 9:
                    build.a((s) contentObject);
                    break;
                case 10:
                    build.a((cn.jpush.im.proto.m) contentObject);
                    break;
                case 11:
                    build.a((q) contentObject);
                    break;
				case 12: {
					build.a((u_2) contentObject);
					break;
				}
                case 13:
                    build.a((ao) contentObject);
                    break;
                case 14:
                    build.a((ak) contentObject);
                    break;
                case 15:
                    build.a((aq) contentObject);
                    break;
                case 16:
                    build.a((am) contentObject);
                    break;
				case 18: {
					build.a((cn.jpush.im.proto.b) contentObject);
					break;
				}
				case 19: {
					build.a((cn.jpush.im.proto.f) contentObject);
					break;
				}
                default:
					// Unknown types are only logged; the packet is still built with its header and
					// any f.
					cn.jpush.proto.common.utils.b.a(z_2[9] + type);
                    break;
            }
        }

        apb.a(build.a());
		return apb.a();
    }

    /**
     * Packet type, as set by the constructor or read from the header.
     */
    public final int b() {
        return a;
    }

    @Override
    public final String toString() {
        String replyCode, replyMessage, extendValue;

        //初始化
        replyCode = "";
        extendValue = "";
        replyMessage = "";
        // With the default g = -1, neither the reply code nor the reply message is appended, even
        // when h is set. With g = 200 and h set, both are appended.
        if (this.g >= 0) {
            replyCode = z_2[3] + this.g;
        }
        if (this.g >= 0 && this.h != null) {
            replyMessage = z_2[2] + this.h;
        }
        if (this.e != null) {
            extendValue = z_2[1] + this.e.toString();
        }

        // Fields appear in a fixed order: type, version, timestamp, target (printed as null when
        // unset), then the optional segments.
        return z_2[6] + a +
                z_2[0] + b_3 +
                z_2[5] + c_4 +
                z_2[4] + d +
                replyCode +
                replyMessage +
                extendValue;
    }
}
