package com.a.a.a.jsonbind;

/** The registry of the running product, whose code ReflectionHandler reports. */
final class Registry {
  private static final Registry instance = new Registry();
  private final Product product = new Product("");

  static Registry getInstance() {
    return instance;
  }

  Product getProduct() {
    return product;
  }

  record Product(String code) {
    String getCode() {
      return code;
    }
  }
}
