package unnamed

/** Made once with the app, before onCreate; it holds no state. */
class AppInitializer
