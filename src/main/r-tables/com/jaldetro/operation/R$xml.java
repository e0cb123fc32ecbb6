package com.jaldetro.operation;

/**
 * A compiled XML resource; getXml returns an XmlResourceParser that reads it.
 */
public final class R$xml {
    public static final int preferences=2131034112;
}
