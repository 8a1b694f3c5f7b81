package com.demo.aibici.secondmvp.basemvp;

/** The MVP screens' base (MyBaseMvpActivity) under the name the newer screens use. */
public abstract class NewMyBaseMvpActivity<P> extends MyBaseMvpActivity<P> {
}
