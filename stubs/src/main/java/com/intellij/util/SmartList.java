// Stand-in for the host API: a list (the host's is sized for few elements).
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
