package unnamed;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Node;

import com.fasterxml.jackson.databind.ext.Java7Handlers;

public final class DomSupport implements Serializable {
   public static final Class<?> nodeClass;
   public static final DomSupport instance;

   static {
      Class<Node> loaded;
      try {
         loaded = Node.class;
      } catch (Exception e) {
         // Only a failure here leaves nodeClass null.
         Logger.getLogger(DomSupport.class.getName()).log(Level.INFO, "Could not load DOM `Node` and/or `Document` classes: no DOM support");
         loaded = null;
      }
      nodeClass = loaded;

      try {
         // Reading probe forces Java7Handlers to initialize; any Throwable is swallowed so
         // DomSupport still initializes.
         Java7Handlers probe = Java7Handlers.instance();
      } catch (Throwable e) {
         // optional support is not available
      }

      instance = new DomSupport();
   }
}
