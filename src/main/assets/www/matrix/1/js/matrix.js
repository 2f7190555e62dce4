var matrix = { version: 1 };
