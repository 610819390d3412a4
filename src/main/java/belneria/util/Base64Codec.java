/*
 * Converts between bytes and standard Base64 text, using the A–Z, a–z, 0–9, '+', '/' alphabet with
 * '=' padding. A static block fills two lookup tables before encode or decode can run: encodeTable
 * maps a 6-bit value to its character, and decodeTable maps a character code back to its value.
 * encode walks the input three bytes at a time and pads the last group. decode strips spaces, tabs
 * and line breaks in place and checks each character through decodeTable. It handles the final
 * four-character group separately, so padding can shorten the result.
 */
package belneria.util;

public final class Base64Codec {

	private static char PAD = '=';
	
	
	/**
	 * defined a 128 units of byte array for mapping the BASE64 character.
	 */
	private static byte[] decodeTable = new byte[128];

	private static char[] encodeTable = new char[64];
	
	static {
		for (int i = 0; i < 128; i++) {
			decodeTable[i] = -1;
		}
		for (int i = 'Z'; i >= 'A'; i--)
			decodeTable[i] = (byte) (i - 'A');
		for (int i = 'z'; i >= 'a'; i--)
			decodeTable[i] = (byte) (i - 'a' + 26);
		for (int i = '9'; i >= '0'; i--)
			decodeTable[i] = (byte) (i - '0' + 52);
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		for (int i = 0; i <= 25; i++)
			encodeTable[i] = (char) ('A' + i);
		for (int i = 26, j = 0; i <= 51; i++, j++)
			encodeTable[i] = (char) ('a' + j);
		for (int i = 52, j = 0; i <= 61; i++, j++)
			encodeTable[i] = (char) ('0' + j);
		encodeTable[62] = '+';
		encodeTable[63] = '/';

	}
	
	/**
	 * Remove the white space characters in the array.
	 * @param data
	 * @return The removed blanks of character array length
	 */
	private static int stripWhitespace(char[] data) {
		// Compacts the kept characters to the front of the same array and returns how many there
		// are. Characters past that count are leftovers and must be ignored. A null array gives 0.
		int newIndex = 0;
		if (data != null) {
			int i = 0, n = data.length;
			while (i < n) {
				if (!isWhitespace(data[i])) {
					data[newIndex++] = data[i];
				}
				i++;
			}
		}
		return newIndex;
	}

	/**
	 *Encoded byte [] array to a Base64 encoded character string
	 * @param data The original byte [] array
	 * @return Base64 encoded string
	 */
	public static String encode(byte[] data) {
		int bLen, len, vLen;
		len = 4;
		String v;
		char[] toRet;
		if (data == null) {
			v = null;
			return v;
		}
		bLen = 8 * data.length;
		if (bLen == 0) {
			v = "";

			return v;
		}
		// Each full 24-bit group gives four output characters, and any remainder adds one padded
		// group of four: 1 byte gives 4 characters, 4 bytes give 8.
		len *= bLen / 24;
		if (bLen % 24 != 0)
			len += 4;
		vLen = 0;
		toRet = new char[len];
		int hiT, bit1, carry, digit2;
		byte hi = 0;
		byte lowT = 0;
		int i, index = 0;
		for (i = 0; index < bLen / 24; ) {
			hi = data[i++];
			byte low = data[i++];
			byte end = data[i++];
			hiT = hi & 3;
			carry = low & 15;
			// Java bytes are signed, so a right shift of a negative byte copies the sign bit into
			// the high bits, and the XOR clears those copied bits. For 0xFF, -1 >> 2 is still -1,
			// and XOR 192 followed by the byte cast leaves 63.
			if ((hi & 128) == 0) {
				lowT = (byte) (hi >> 2);
			} else {
				lowT = (byte) (hi >> 2 ^ 192);
			}
			if ((low & 128) == 0) {
				bit1 = (byte) (low >> 4);
			} else {
				bit1 = (byte) (low >> 4 ^ 240);
			}
			if ((end & 128) == 0) {
				digit2 = (byte) (end >> 6);
			} else {
				digit2 = (byte) (end >> 6 ^ 252);
			}
			toRet[vLen++] = encodeTable[lowT];
			toRet[vLen++] = encodeTable[(byte) (hiT << 4 | bit1)];
			toRet[vLen++] = encodeTable[(byte) (carry << 2 | digit2)];
			toRet[vLen++] = encodeTable[end & 63];
			index++;
		}
		// One leftover byte yields two characters and two pads. Two leftover bytes yield three
		// characters and one pad.
		if (bLen % 24 == 8) {
			byte end = data[i];
			hiT = end & 3;
			if ((end & 128) == 0) {
				lowT = (byte) (end >> 2);
			} else {
				lowT = (byte) (end >> 2 ^ 192);
			}
			toRet[vLen++] = encodeTable[lowT];
			toRet[vLen++] = encodeTable[(byte) (hiT << 4)];
			toRet[vLen++] = PAD;
			toRet[vLen++] = PAD;
		} else if (bLen % 24 == 16) {
			byte end = data[i++];
			byte digit1 = data[i];
			hiT = end & 3;
			if ((end & 128) == 0) {
				lowT = (byte) (end >> 2);
			} else {
				lowT = (byte) (end >> 2 ^ 192);
			}
			if ((digit1 & 128) == 0) {
				bit1 = (byte) (digit1 >> 4);
			} else {
				bit1 = (byte) (digit1 >> 4 ^ 240);
			}
			carry = digit1 & 15;
			toRet[vLen++] = encodeTable[lowT];
			toRet[vLen++] = encodeTable[(byte) (hiT << 4 | bit1)];
			toRet[vLen++] = encodeTable[(byte) (carry << 2)];
			toRet[vLen++] = PAD;
		}
		v = new String(toRet);
		return v;
	}
	
	private static boolean isWhitespace(char c) {
		return c == ' ' || c == '\r' || c == '\n' || c == '\t';
	}
	
	
	/**
	 * Base64 encoded character array to decode a Byte [] array.
	 * @param word Base64 encoded string
	 * @return Decoded byte [] array
	 */
	public static byte[] decode(String word) {
		int b = 0;
		int num = 0; 
		int o = 0; 
		byte[] midT = null;

		if (word != null) {
			char[] demo = word.toCharArray();
			int use = stripWhitespace(demo);
			// Whitespace is already gone, so the remaining count must be a whole number of
			// four-character groups. Any other count returns null.
			if (use % 4 != 0) {
				return null;
			}
			int fill = use / 4;
			if (fill == 0) 
				return new byte[0];
			byte[] newT = new byte[3 * fill];
			int q = 0;
			int w = 0;
			// Every group except the last is decoded here and may not contain padding. The loop
			// leaves w at 3 * b, which is where the last group's bytes go.
			for (b = 0; b < fill - 1; b++) {
				if (!isValidBase64Char(demo[q]) || !isValidBase64Char(demo[q + 1])||
						!isValidBase64Char(demo[q + 2]) || !isValidBase64Char(demo[q + 3])) 
					return null;
				num = decodeTable[demo[q++]];
				o = decodeTable[demo[q++]];
				byte z = decodeTable[demo[q++]];
				byte x = decodeTable[demo[q++]];
				// Four 6-bit values a, b, c, d are packed into three bytes. The first byte is a's
				// six bits plus b's top two. The second is b's low four plus c's top four. The
				// third is c's low two plus all of d.
				newT[w++] = (byte) (num << 2 | o >> 4);
				newT[w++] = (byte) ((o & 15) << 4 | z >> 2 & 15);
				newT[w++] = (byte) (z << 6 | x);
			}
			if (!isValidBase64Char(demo[q]) || !isValidBase64Char(demo[q + 1])) 
				return null;
			num = decodeTable[demo[q++]];
			o = decodeTable[demo[q++]];
			byte x = 0;
			char y = demo[q++];
			char w1 = demo[q++];
			// A '=' fails isValidBase64Char, so this branch handles a padded final group. '=='
			// gives one byte, a character followed by '=' gives two, and any other mix returns
			// null.
			if (!isValidBase64Char(y) || !isValidBase64Char(w1)) {
				if (isPad(y) && isPad(w1)) {
					// The bits a padded group drops must be zero. For "QQ==" both values are 16,
					// 16 & 15 is 0, and the single byte is 16 << 2 | 16 >> 4 = 65.
					if ((o & 15) != 0)
						return null;
					midT = new byte[3 * b + 1];
					System.arraycopy(newT, 0, midT, 0, 3 * b);
					midT[w] = (byte) (num << 2 | o >> 4);
					return midT;
				}
				if (isPad(y) || !isPad(w1))
					return null;
				x = (byte) decodeTable[y];
				if ((x & 3) != 0) 
					return null;
				midT = new byte[3 * b + 2];
				System.arraycopy(newT, 0, midT, 0, 3 * b);
				midT[w] = (byte) (num << 2 | o >> 4);
				midT[w + 1] = (byte) ((o & 15) << 4 | x >> 2 & 15);
				return midT;
			}
			x = (byte) decodeTable[y];
			byte b2 = decodeTable[w1];
			newT[w++] = (byte) (num << 2 | o >> 4);
			newT[w++] = (byte) ((o & 15) << 4 | x >> 2 & 15);
			newT[w++] = (byte) (x << 6 | b2);

			return newT;
		}
		return midT;
	}
	
	private static boolean isPad(char pad) {
		return pad == PAD;
	}
	
	private static boolean isValidBase64Char(char ch) {
		// The range check comes first, so a character at or above 128 never indexes past the
		// table.
		if (ch < 128 && decodeTable[ch] != -1) {
			return true;
		}
		return false;
	}
	
}
