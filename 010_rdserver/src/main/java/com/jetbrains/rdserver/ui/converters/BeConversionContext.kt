package com.jetbrains.rdserver.ui.converters

/**
 * What a Swing component is converted into a BeControl model for
 */
enum class BeConversionContext {
  POPUP,
  LUX,
  SCROLL_PANE,
  TREE_GRID,
}
