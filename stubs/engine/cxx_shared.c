/*
 * Stand-in for libc++_shared.so, the C++ runtime the vehicle engine is linked against.
 * DiagnoseService loads it by name before libloader; the engine stand-in (engine.c) is plain C
 * and needs nothing from it, so this library is empty.
 */
int cxx_shared_stand_in;
