package com.license.client.core;

import java.util.Date;

/** A licensed product's task: the product, its build number and the period of its build. */
public interface ChildTask {
  Product getProduct();

  int getBuildNumber();

  Date getStartDate();

  Date getEndDate();

  interface Product {
    String getCode();
  }
}
