package com.torvodor.app.insulinpens.models

import java.io.Serializable

/**
 * One brand of an insulin type, named by its string resource.
 */
data class InsulinBrand(val nameResId: Int, val name: String) : Serializable
