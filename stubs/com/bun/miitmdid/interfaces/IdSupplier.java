/*
 * Stand-in for the MSA device-identifier SDK's supplier.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
