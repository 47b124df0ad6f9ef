package unnamed;

import java.io.IOException;

/**
 * Shared instance that writes the networkType and mobileSubtype fields, in that order.
 */
public final class NetworkInfoEncoder implements Xt0 {
  public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
  public static final eK NETWORK_TYPE_DESCRIPTOR =
      eK.a("networkType");
  public static final eK MOBILE_SUBTYPE_DESCRIPTOR =
      eK.a("mobileSubtype");

  @Override
  public final void a(Object value, Object objectEncoderContext)
      throws IOException {
    Pq0 networkInfo = (Pq0) value;
    Yt0 context = (Yt0) objectEncoderContext;
    // Values that are not Le throw ClassCastException.
    Le connectionInfo = (Le) networkInfo;
    Oq0 networkType = connectionInfo.a;
    context.a(NETWORK_TYPE_DESCRIPTOR, networkType);
    context.a(MOBILE_SUBTYPE_DESCRIPTOR, connectionInfo.b);
  }
}
