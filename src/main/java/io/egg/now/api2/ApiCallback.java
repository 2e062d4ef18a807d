package io.egg.now.api2;

import com.f.a.a.e.b.c_2;

/**
 * Adds no members of its own beyond what it extends.
 */
public interface ApiCallback extends c_2 {
}
