/*
 * Encodes a NetworkConnectionInfo for Firebase encoders by writing its network type and mobile
 * subtype under the field names networkType and mobileSubtype. The shared INSTANCE holds no
 * per-call state, so one encoder can be reused.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
  public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
  public static final FieldDescriptor NETWORK_TYPE_DESCRIPTOR =
      FieldDescriptor.of("networkType");
  public static final FieldDescriptor MOBILE_SUBTYPE_DESCRIPTOR =
      FieldDescriptor.of("mobileSubtype");

  @Override
  public final void encode(Object value, Object objectEncoderContext)
      throws IOException {
    // Values that are not NetworkConnectionInfo throw ClassCastException.
    NetworkConnectionInfo networkInfo = (NetworkConnectionInfo) value;
    // The context must be an ObjectEncoderContext; any other object throws ClassCastException.
    ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
    // Fields are added in descriptor order, network type first and mobile subtype second.
    context.add(NETWORK_TYPE_DESCRIPTOR, networkInfo.getNetworkType());
    context.add(MOBILE_SUBTYPE_DESCRIPTOR, networkInfo.getMobileSubtype());
  }
}
