package com.telnedex.mobile.basic.response;

/**
 * A non-car product as the core system's product service answers it: the fields of Product, whose
 * unit amount, premium and term come in its scenario list.
 */
public class ProductNew extends Product {
}
