package com.app.plugin.license.ui;

import com.app.plugin.core.Job;
import com.app.plugin.core.LicenseInfo;
import com.vendor.common.model.Descriptor;
import com.vendor.plugin.core.Channel;

import java.util.Collection;

/** The licence UI's host: its channels, their names, licences and jobs (one implementation: NodeCache). */
public interface AppHost {
  Channel getRoot();

  LicenseMode getPolicy();

  Channel findParent();

  Collection<Channel> getKeys();

  LicenseInfo getNode(Channel channel);

  boolean containsKey(Channel channel);

  Collection<Job<?>> getJobs(Channel channel);

  /** The channel's name as the licence UI shows it. */
  String getName(Channel channel);

  LicenseInfo attachJob(Channel channel, Job job);

  void disposeAll(Channel channel);

  void scheduleFlush(boolean reload);

  // The names the licence UI calls, handing on to the ones above.

  default String getChannelText(Channel channel) {
    return getName(channel);
  }

  default String displayName(com.app.plugin.license.Channel channel) {
    return getName((Channel) channel);
  }

  /** The channel the licence UI is showing now. */
  default com.app.plugin.license.Channel activeChannel() {
    return getRoot();
  }

  /** The licensed product's entry for a channel, or null. */
  default com.app.plugin.license.ChannelEntry entryFor(com.app.plugin.license.Channel channel) {
    return getNode((Channel) channel);
  }

  /** A text the host holds under a symbol for a channel; the host holds none. */
  default String lookupText(long symbol, Channel channel) {
    return null;
  }

  /** Whether a licence is held for the descriptor: the host holds none, so never. */
  default boolean isLicensed(Descriptor descriptor) {
    return false;
  }

  /** The channel the user last picked; none is kept. */
  default com.plugin.core.impl.Channel getPreferredChannel() {
    return null;
  }

  default LicenseMode getLicenseMode() {
    return getPolicy();
  }

  /** Whether the dialog holds changes not applied yet: the host keeps none. */
  default boolean isModified() {
    return false;
  }

  /** Applies the dialog's changes: the host writes its state on flush. */
  default void apply() {
    scheduleFlush(false);
  }

  // The members the plug-in chooser calls, handing on to the ones above.

  /** The host's context for the chooser's event source; the host holds none. */
  default Object getContext() {
    return null;
  }

  /** The root channel, when it is a chooser channel. */
  default com.app.ide.plugin.Channel getRootChannel() {
    Channel root = getRoot();
    return root instanceof com.app.ide.plugin.Channel ? (com.app.ide.plugin.Channel) root : null;
  }

  /** The channel shown now, when it is a chooser channel (the settings dialog reads it too). */
  default com.app.ide.plugin.Channel getSelectedChannel() {
    com.app.plugin.license.Channel active = activeChannel();
    return active instanceof com.app.ide.plugin.Channel ? (com.app.ide.plugin.Channel) active : null;
  }

  /** The chooser channels among the host's keys. */
  default java.util.List<com.app.ide.plugin.Channel> getChannels() {
    java.util.List<com.app.ide.plugin.Channel> channels = new java.util.ArrayList<>();
    for (Channel key : getKeys()) {
      if (key instanceof com.app.ide.plugin.Channel) {
        channels.add((com.app.ide.plugin.Channel) key);
      }
    }
    return channels;
  }

  /** The theme the selected channel's panel is shown with; the host names none. */
  default String getTheme() {
    return null;
  }

  /** The channel's licence state, or null. */
  default com.app.plugin.license.LicenseInfo getLicenseInfo(com.app.ide.plugin.Channel channel) {
    return getNode(channel);
  }
}
