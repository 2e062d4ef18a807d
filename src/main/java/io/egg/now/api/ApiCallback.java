/*
 * Single method through which a request reports either its parsed result or an ApiError.
 */
package io.egg.now.api;

import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;

public interface ApiCallback {
  public void onResult(AbstractJsonObject result, ApiError error);
}
