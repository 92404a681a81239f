package com.a.a.a.jsonbind;

import com.app.core.license.ChildTask;
import com.app.core.license.LicenseException;
import com.app.core.license.LicenseState;
import com.app.plugin.core.Job;
import com.app.util.data.Descriptor;
import com.intellij.openapi.diagnostic.Logger;

import java.util.Map;
import java.util.function.Consumer;

/**
 * The base of a floating-licence ticket job: it holds the product's current ticket and asks the licence servers for
 * one; the job says how a ticket is obtained, checked, renewed and released.
 */
public abstract class ExpiringListener implements Job<Settings> {
  protected static final Logger LOGGER = Logger.getInstance(ExpiringListener.class);
  protected final ChildTask application;
  protected final Servers registry;
  protected final String productCode;
  protected final ReflectionFlags flags;
  private volatile Settings current;

  protected ExpiringListener(ChildTask parent, String productCode, ReflectionFlags flags) {
    this.application = parent;
    this.registry = parent.getServers();
    this.productCode = productCode;
    this.flags = flags;
  }

  protected abstract String getProductName();

  public abstract void renewTicket();

  public abstract void disconnect();

  public abstract void applyResponse(Descriptor desc) throws StorageException;

  protected abstract Environment checkTicket(Settings ticket);

  protected abstract boolean releaseTicket(String key, String ticketName);

  protected abstract Settings obtainTicket(String key, Consumer<StateProvider> stateHandler)
    throws AuthException, TicketConflictException, ServerException, ProtocolException;

  /** Asks the licence server of the key for a ticket. */
  protected Settings requestTicket(String key, Consumer<StateProvider> stateHandler) throws LicenseException {
    checkSession(key);
    return obtainTicket(key, stateHandler);
  }

  /** The job is no longer the product's current one: its ticket goes back to the licence server. */
  public void expire() {
    disconnect();
  }

  @Override
  public void stop() {
    expire();
  }

  @Override
  public void reset() {
    renewTicket();
  }

  /** A ticket carries no licence descriptor of its own: the licence server's answer is handed in by the owner. */
  @Override
  public com.app.common.model.Descriptor getDescriptor() {
    return null;
  }

  public Settings getItem() {
    return current;
  }

  protected void setCurrent(Settings ticket) {
    current = ticket;
  }

  /** Forgets the ticket stored for the product. */
  protected void clearState() {
    application.getSettingsStore().clear();
  }

  /** The ticket stored for the product, as text. */
  protected String getStoredToken() {
    Settings stored = application.getSettingsStore().getState();
    return stored == null ? null : stored.toString();
  }

  protected static String getTicket(Settings ticket) {
    return ticket == null ? null : ticket.getToken();
  }

  /** A request needs the licence server's key. */
  protected void checkSession(String key) {
    if (key == null || key.isEmpty()) {
      throw new IllegalArgumentException("no licence server");
    }
  }

  protected String getClientId() {
    return application.getClientId();
  }

  protected String getLicenseKey() {
    return application.getLicenseKey();
  }

  /** The ticket a licence server gave: renewable while it has not expired. */
  protected Settings create(String key, String token, long expiration, String licenseId, Map<?, ?> attributes) {
    return new Settings(key, licenseId, token, expiration > System.currentTimeMillis());
  }

  /** The licence servers: their services, whether requests are paused, and the licences they know. */
  public interface Servers {
    boolean isPaused(long key);

    ServiceRegistry getServices();

    LicenseState getLicenseState();
  }
}
