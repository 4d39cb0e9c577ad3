package com.zalnoren.utilities;

import java.util.ArrayList;

/**
 * The list type the parsers return.
 */
public class ListArray<T> extends ArrayList<T> {
}
