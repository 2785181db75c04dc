package shared.utils

import kotlin.random.Random

/** True with the given chance in percent: 0 or less never, 100 or more always. */
fun chance(percent: Int): Boolean = Random.nextInt(100) < percent
