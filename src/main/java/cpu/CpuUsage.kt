package cpu

/** Called once at start; nothing in the app reads a CPU figure, so there is nothing to update. */
fun updateCpuUsage() {
}
