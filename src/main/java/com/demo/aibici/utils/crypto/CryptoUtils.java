package com.demo.aibici.utils.crypto;

/** The app's AES helper (AesCrypto) under the name CryptoUtils. */
public class CryptoUtils extends AesCrypto {
}
