package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.core.license.ChildTask;
import com.vendor.plugin.core.Channel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;

/** A licence check's task for its product: codes and key, the licence servers, and a ticket file in its storage folder. */
final class WorkerTask implements ChildTask {
  private final ActivityTask owner;
  private final Channel channel;
  private final String clientId;
  private final String licenseKey;
  private final ExpiringListener.Servers servers;
  private final Storage storage;

  WorkerTask(ActivityTask owner, Channel channel, int index, String clientId, String licenseKey,
             ExpiringListener.Servers servers, File storageFolder) {
    this.owner = owner;
    this.channel = channel;
    this.clientId = clientId;
    this.licenseKey = licenseKey;
    this.servers = servers;
    this.storage = new TicketFile(new File(storageFolder, owner.getHolder().getProductCode() + index + ".ticket"));
  }

  @Override
  public String getProductCode() {
    return owner.getHolder().getProductCode();
  }

  @Override
  public String getClientId() {
    return clientId;
  }

  @Override
  public Storage getStorage() {
    return storage;
  }

  @Override
  public Storage getSettingsStore() {
    return storage;
  }

  @Override
  public String getLicenseKey() {
    return licenseKey;
  }

  /** The id of the ticket held, or null. */
  @Override
  public String getLicenseId() {
    Settings ticket = storage.getState();
    return ticket == null ? null : ticket.getName();
  }

  @Override
  public ExpiringListener.Servers getServers() {
    return servers;
  }

  @Override
  public Channel getChannel() {
    return channel;
  }

  /** When the session's licence expires; now, while it holds none. */
  @Override
  public Date getExpiry() {
    SessionState session = owner.session;
    Descriptor licence = session == null ? null : session.getProfile();
    Date expiry = licence == null ? null : licence.getExpirationDate();
    return expiry != null ? expiry : new Date();
  }

  /** The ticket kept in one file. */
  private static final class TicketFile implements Storage {
    private final File file;

    TicketFile(File file) {
      this.file = file;
    }

    @Override
    public Settings getState() {
      try {
        return file.isFile() ? Settings.fromString(Files.readString(file.toPath())) : null;
      } catch (IOException e) {
        return null;
      }
    }

    @Override
    public void clear() {
      file.delete();
    }

    @Override
    public void put(com.app.util.data.Descriptor descriptor) throws StorageException {
      if (descriptor == null) {
        clear();
      } else if (descriptor instanceof Settings) {
        store((Settings) descriptor);
      } else {
        throw new StorageException("not a ticket: " + descriptor);
      }
    }

    @Override
    public void store(Settings ticket) {
      try {
        Files.writeString(file.toPath(), ticket.toString());
      } catch (IOException e) {
        ReflectionFlags.logger.warn("the ticket could not be kept in " + file, e);
      }
    }
  }
}
