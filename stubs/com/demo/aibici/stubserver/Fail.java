package com.demo.aibici.stubserver;

// Stand-in for the app's own server (see StubServer): an error reply, thrown by a handler and
// answered as {status:{code,desc}} with a code other than "0".

final class Fail extends RuntimeException {
    final String code;

    Fail(String code, String desc) {
        super(desc);
        this.code = code;
    }
}
