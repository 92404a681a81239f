package com.a.a.a.i.cards;

import com.a.a.a.jsonbind.AccountState;
import com.app.plugin.license.ui.MessageResolver;
import com.vendor.plugin.core.Channel;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/** Builds one licence's row of the licence chooser: an optional channel header, the licence's name and its details. */
final class RowBuilder {
  private final MessageResolver config;
  private Channel channel;
  private boolean header;
  private boolean details;
  private boolean selection;

  RowBuilder(MessageResolver config) {
    this.config = config;
  }

  RowBuilder withChannel(Channel channel) {
    this.channel = channel;
    return this;
  }

  RowBuilder enableHeader() {
    header = true;
    return this;
  }

  RowBuilder enableDetails() {
    details = true;
    return this;
  }

  RowBuilder enableSelection() {
    selection = true;
    return this;
  }

  /** The row as one vertical box. */
  JComponent build(AccountState account, long key, boolean compact) {
    Box box = Box.createVerticalBox();
    JLabel headerLabel = createHeader();
    if (headerLabel != null) {
      box.add(headerLabel);
    }
    box.add(new JLabel(account.getName()));
    if (details && account.getDetails() != null) {
      box.add(new JLabel(account.getDetails()));
    }
    return box;
  }

  /** Adds the row to the given layout's groups, its name as a radio button, and gives that button. */
  JRadioButton buildRadio(AccountState account, GroupLayout layout, GroupLayout.ParallelGroup xAxis,
                          GroupLayout.SequentialGroup yAxis, long key, boolean compact) {
    JRadioButton button = new JRadioButton(account.getName());
    button.setOpaque(false);
    button.setEnabled(selection);
    JLabel headerLabel = createHeader();
    if (headerLabel != null) {
      xAxis.addComponent(headerLabel);
      yAxis.addComponent(headerLabel);
    }
    xAxis.addComponent(button);
    yAxis.addComponent(button);
    if (details && account.getDetails() != null) {
      JLabel detailsLabel = new JLabel(account.getDetails());
      xAxis.addComponent(detailsLabel);
      yAxis.addComponent(detailsLabel);
    }
    return button;
  }

  private JLabel createHeader() {
    if (!header || channel == null) {
      return null;
    }
    String text = config.getText(channel);
    return text == null ? null : new JLabel(text);
  }
}
