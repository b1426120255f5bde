/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, and converts between
 * bytes and lowercase hex text. InitMan must be called first: it builds _skey from
 * _default_key_value through makeKey1, and encode3 and decode3 both use that key. encode3 puts the
 * generated IV in front of the ciphertext, and decode3 reads the IV back from that same prefix.
 * Every failure in encode3, decode3 or the hex helpers is rethrown as a RuntimeException.
 */
package com.vellafen.digimon_crusader.util;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoMan {
	public static final String MY_NAME = "CryptoCLASS";
	// placeholder key material, 32 bytes for a 256-bit AES key
	byte [] _default_key_value = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
	Key	_skey;
	
	public static String getMyName(){
		return "CryptoCLASS";
	}
	public void InitMan(){
		try {
			// 256 bits gives a 32-byte key taken from _default_key_value; if this fails, the error
			// is only printed and _skey stays null, so encode3 and decode3 would then throw.
			_skey = makeKey1(256);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void Release(){
	}
	public String byte_to_string( byte[] _byte_array){
		StringBuffer _str = new StringBuffer();
		try{
			for(int i = 0; i < _byte_array.length; i++){
				int value =  _byte_array[i];
				// Brings signed bytes into 0..255, for example -1 becomes 255 and prints as "ff",
				// while 10 is padded below to "0a".
				value += (value < 0) ? 256 : 0;
				if(value < 16) 
                    _str.append("0"); 
                _str.append(Integer.toString(value, 16)); 				
			}
		}
		catch(Exception e){
			throw new RuntimeException(e);
		}
		return _str.toString();
	}
	public byte[] decode3(byte[] encode_byte_data_with_header){
		byte[] _output = null;
		try{
			Cipher _cipher_decryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
			int blockSize = _cipher_decryptor.getBlockSize();
			AlgorithmParameters algorithmParameters = AlgorithmParameters.getInstance("AES"); 
			//++ made up or pick up header stuff
			byte [] _byte_header = new byte[blockSize + 2];
			_byte_header[0] = 4;
			_byte_header[1] = (byte)blockSize;
			//-- made up or pick up header stuff
			System.arraycopy(encode_byte_data_with_header, 0, _byte_header, 2, blockSize);
			algorithmParameters.init(_byte_header);
			_cipher_decryptor.init(Cipher.DECRYPT_MODE, _skey, algorithmParameters);
			//++ Pick up everything except header stuff
			byte [] encode_byte_data_without_header = _cipher_decryptor.doFinal(encode_byte_data_with_header, blockSize, encode_byte_data_with_header.length - blockSize);
			//-- Pick up everything except header stuff
			_output = encode_byte_data_without_header;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		return _output;
	}
	public byte [] encode3(byte [] encode_byte_data_without_header){
		byte [] encode_byte_data_with_header = null;
		try{
			Cipher _cipher_encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
			//++ get Init vector
			_cipher_encryptor.init(Cipher.ENCRYPT_MODE, _skey);
			byte [] header_of_data = _cipher_encryptor.getIV();
			byte [] preads = _cipher_encryptor.doFinal(encode_byte_data_without_header);
			// The output is laid out as IV then ciphertext; for example a 5-byte input pads to 16
			// bytes, giving 32 bytes in all.
			encode_byte_data_with_header = new byte[header_of_data.length + preads.length];
			System.arraycopy(header_of_data, 0, encode_byte_data_with_header, 0, header_of_data.length );
			System.arraycopy(preads, 0, encode_byte_data_with_header, header_of_data.length , preads.length);
			//-- get Init vector
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		
		return encode_byte_data_with_header;
	}
	public Key makeKey1(int key_length) {
	    // The key is key_length/8 bytes copied from the 32-byte _default_key_value, so key_length
	    // must be at most 256.
	    final byte[] keyBytes = new byte[key_length / 8];
	    for (int i = 0; i < keyBytes.length; ++i) {
	        keyBytes[i] = _default_key_value[i];
	    }
	    SecretKeySpec secret_key_spec = new SecretKeySpec(keyBytes, "AES");
	    return secret_key_spec;
	}	
    public byte[] string_to_byte ( String _str){
    	byte[] _output = null;
    	try{
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        // Reads two hex digits per byte, for example "0aff" gives {10, -1}; an odd-length
	        // string fails at substring.
	        for (int i = 0; i < _str.length(); i += 2)
	            out.write(Integer.parseInt(_str.substring(i, i + 2), 16));
	        _output = out.toByteArray();
    	}catch(Exception e){
    		throw new RuntimeException(e);
    	}

        return _output;
    }    
}
