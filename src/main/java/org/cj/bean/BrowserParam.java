package org.cj.bean;

import java.io.Serializable;

/**
 * Base of the objects the in-app browser gets as its intent extra.
 */
public class BrowserParam implements Serializable {
}
